package cn.fendedex.assistant.activity.profile;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class ModifyProfileActivity extends TitleActivity {
}
