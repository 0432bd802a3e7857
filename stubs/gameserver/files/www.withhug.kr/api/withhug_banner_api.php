{"updates": "1700000000", "wid": "YOUR_WITHHUG_WID", "op_use": "Y",
 "op_banner": {"banner": "http://appdata.community.example/withhugs/op_banner.png", "link": "http://www.community.example/bbs/list.php?bcode=opening"},
 "ed_use": "Y",
 "ed_banner": {"banner": "http://appdata.community.example/withhugs/ed_banner.png", "link": "http://www.community.example/bbs/list.php?bcode=ending"}}
