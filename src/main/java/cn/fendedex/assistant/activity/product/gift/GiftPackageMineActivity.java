package cn.fendedex.assistant.activity.product.gift;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class GiftPackageMineActivity extends TitleActivity {
}
