package cn.fendedex.assistant.activity.order;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class OrderSoldActivity extends TitleActivity {
}
