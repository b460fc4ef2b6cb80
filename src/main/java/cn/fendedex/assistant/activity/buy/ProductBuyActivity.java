package cn.fendedex.assistant.activity.buy;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class ProductBuyActivity extends TitleActivity {
}
