package com.igaworks.adpopcorn.activity.b;

/**
 * Stand-in for the ad SDK's two-button dialog: keeps the button that was chosen (0 or 1, -1 until
 * one is).
 */
public class k {
    public int choice = -1;

    static void access$2800(k dialog, int which) {
        dialog.choice = which;
    }
}
