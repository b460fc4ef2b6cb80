package cn.fendedex.assistant.activity.login;

import cn.fendedex.assistant.activity.TitleActivity;

/**
 * A plain screen with its title.
 */
public class LoginActivity extends TitleActivity {
}
