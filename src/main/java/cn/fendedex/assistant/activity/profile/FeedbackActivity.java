package cn.fendedex.assistant.activity.profile;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class FeedbackActivity extends TitleActivity {
}
