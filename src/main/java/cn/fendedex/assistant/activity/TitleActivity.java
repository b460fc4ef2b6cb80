/*
 * Base screen with a title bar. onCreate inflates getLayoutId, copies getTitle into activity_title
 * and makes activity_back_btn finish the screen. A subclass layout must still hold both ids.
 */
package cn.fendedex.assistant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fendedex.assistant.R;

/**
 * A screen with a title bar: its title (the label unless set), and back.
 */
public class TitleActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ((TextView) findViewById(R.id.activity_title)).setText(getTitle());
        findViewById(R.id.activity_back_btn).setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.title_bar;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
