package cn.fendedex.assistant.activity.game;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class MyAccountGameListActivity extends TitleActivity {
}
