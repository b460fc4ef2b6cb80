/*
 * Timer step for the rotating broadcast strip. It picks the next text link by cycling an index
 * through the fragment's list and only posts that link to broadcastHandler, which does the view
 * work.
 */
package cn.fendedex.assistant.activity.homepage;

import android.os.Message;

import java.util.TimerTask;

import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;

class BroadcastTimerTask extends TimerTask {

    final NewUserCenterFragment fragment;

    BroadcastTimerTask(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.broadcastSwitcher.getCurrentView() != null) {
            Message msg = Message.obtain();
            // The list must be non-empty. With 3 links, indexes 0, 1, 2, 3 pick items 0, 1, 2, 0.
            TextLinkByTagModel.TextLink textLink = fragment.broadcastLinks.get(fragment.broadcastIndex % fragment.broadcastLinks.size());
            msg.obj = textLink;
            fragment.broadcastHandler.sendMessage(msg);
        }
        fragment.broadcastIndex += 1;
    }
}
