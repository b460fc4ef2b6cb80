/*
 * Receives the links posted by BroadcastTimerTask and handles them on this handler's looper
 * thread. It advances the broadcast ViewSwitcher first, then fills it with the link from msg.obj.
 * Every message must carry a TextLink, since it is cast without a check.
 */
package cn.fendedex.assistant.activity.homepage;

import android.os.Handler;
import android.os.Message;

import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;

class TextLinkHandler extends Handler {

    final NewUserCenterFragment fragment;

    TextLinkHandler(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 设置要显示的View
        fragment.broadcastSwitcher.showNext();// 显示下一组的View
        // 设置View内容
        fragment.initTextLinkItem((TextLinkByTagModel.TextLink) msg.obj);
    }
}
