package cn.fendedex.assistant.activity.redpacket;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class RedpacketActivity extends TitleActivity {
}
