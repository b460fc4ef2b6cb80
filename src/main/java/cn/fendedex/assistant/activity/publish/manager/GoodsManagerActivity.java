package cn.fendedex.assistant.activity.publish.manager;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class GoodsManagerActivity extends TitleActivity {
}
