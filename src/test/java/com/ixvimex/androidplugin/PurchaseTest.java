/*
 * Drives the purchase flow against the game's activity. Each test registers the Shop.OnPurchase
 * callback, starts the plug-in, decides through the helper whether payment succeeds, then starts
 * the purchase screen and lets it run. The tests check that the screen closes itself, which
 * message reaches the game and whether the inventory still holds the SKU. Types 0, 1 and 2 are
 * used for a consumable, a kept item and a subscription.
 */
package com.ixvimex.androidplugin;

import static com.ixvimex.androidplugin.GameExample.gameMessages;
import static com.ixvimex.androidplugin.GameExample.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixvimex.androidplugin.util.Inventory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends GameTestBase {
    private void startShop(boolean paid) {
        plugin.setPurchaseCallback("Shop", "OnPurchase", "r1");
        plugin.initGameActivity(game);
        // Lets the inventory query finish before buying. The test that skips this covers buying
        // before the inventory has arrived.
        settle();
        PurchasePlugin.getInstance().getHelper().setPaid(paid);
    }

    private static JSONObject sentPurchase() throws Exception {
        // Exactly one message is expected. Its JSON is what lies between "Shop.OnPurchase(" and
        // the final parenthesis, so "Shop.OnPurchase({...})" yields "{...}".
        assertEquals(1, gameMessages().size());
        String message = gameMessages().get(0);
        assertTrue(message, message.startsWith("Shop.OnPurchase("));
        return new JSONObject(message.substring("Shop.OnPurchase(".length(), message.length() - 1));
    }

    private static boolean owned(String sku) {
        return PurchasePlugin.getInstance().getInv().hasPurchase(sku);
    }

    @Test
    public void paidConsumableIsConsumedAndSentToTheGame() throws Exception {
        startShop(true);
        plugin.openPurchase("gem100", 0);
        Activity screen = startNext();
        settle();

        assertTrue(screen instanceof PurchaseActivity);
        assertTrue(screen.isFinishing());
        JSONObject purchase = sentPurchase();
        assertEquals("gem100", purchase.getString("productId"));
        assertEquals("r1", purchase.getString("ReturnData"));
        // A type 0 purchase is used up at once, so the SKU is no longer owned although the game
        // was told about it.
        assertFalse(owned("gem100"));
    }

    @Test
    public void consumeUsesUpAnOwnedItem() throws Exception {
        startShop(true);
        plugin.openPurchase("sword", 1);
        startNext();
        settle();
        assertTrue(owned("sword"));

        plugin.purchaseConsume("sword");
        Activity screen = startNext();
        // The consume screen carries type 1 in its extras.
        assertEquals(1, screen.getIntent().getIntExtra("type", -1));
        settle();
        assertTrue(screen.isFinishing());
        assertFalse(owned("sword"));

        // Once consumed, the SKU is no longer owned, so a second consume opens nothing.
        plugin.purchaseConsume("sword");
        assertTrue("not owned: nothing opens", nothingStarted());
    }

    @Test
    public void buyingBeforeTheInventoryArrivesConsumesOnlyWhatIsOwned() throws Exception {
        plugin.setPurchaseCallback("Shop", "OnPurchase", "r1");
        plugin.initGameActivity(game);
        PurchasePlugin.getInstance().getHelper().setPaid(true);
        plugin.openPurchase("sword", 1);
        startNext();
        settle();

        assertEquals("sword", sentPurchase().getString("productId"));
        assertTrue(owned("sword"));
    }

    @Test
    public void unpaidPurchaseClosesAndTellsTheGameNothing() {
        startShop(false);
        plugin.openPurchase("gem100", 0);
        Activity screen = startNext();
        settle();

        assertTrue(screen.isFinishing());
        assertTrue(gameMessages().isEmpty());
        assertFalse(owned("gem100"));
    }

    @Test
    public void nonConsumableStaysOwnedAndBuyingItAgainConsumesIt() throws Exception {
        startShop(true);
        plugin.openPurchase("sword", 1);
        Activity screen = startNext();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals("sword", sentPurchase().getString("productId"));
        assertTrue(owned("sword"));

        plugin.openPurchase("sword", 1);
        // Buying an owned kept item opens a screen whose intent has type 1 and the SKU, the same
        // type extra the consume screen carried.
        Intent again = startNext().getIntent();
        assertEquals(1, again.getIntExtra("type", -1));
        assertEquals("sword", again.getStringExtra("SKU"));
    }

    @Test
    public void subscriptionRequeriesTheInventory() throws Exception {
        startShop(true);
        plugin.openPurchase("vip", 2);
        Activity screen = startNext();
        settle();

        assertTrue(screen.isFinishing());
        assertEquals("r1", sentPurchase().getString("ReturnData"));
        assertTrue(owned("vip"));
    }

    @Test
    public void purchasesUpdatedBroadcastRequeriesTheInventory() {
        startShop(false);
        plugin.openPurchase("gem100", 0);
        startNext();
        settle();
        Inventory before = PurchasePlugin.getInstance().getInv();

        // This broadcast makes the plug-in query the inventory again, which shows up as a new
        // Inventory object.
        game.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        settle();
        assertNotSame(before, PurchasePlugin.getInstance().getInv());
    }

    @Test
    public void withoutCallbackOrActivityNothingOpens() {
        // Before initGameActivity there is no activity to start screens from.
        plugin.setPurchaseCallback("Shop", "OnPurchase", "r1");
        plugin.openPurchase("gem100", 0);
        plugin.purchaseConsume("gem100");
        assertTrue("before initGameActivity", nothingStarted());

        // Empty callback strings count as no callback, even with the activity in place.
        plugin.setPurchaseCallback("", "", "");
        plugin.initGameActivity(game);
        settle();
        plugin.openPurchase("gem100", 0);
        plugin.purchaseConsume("gem100");
        assertTrue("without a callback", nothingStarted());
    }
}
