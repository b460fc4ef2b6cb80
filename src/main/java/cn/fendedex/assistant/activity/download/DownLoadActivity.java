package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class DownLoadActivity extends TitleActivity {
}
