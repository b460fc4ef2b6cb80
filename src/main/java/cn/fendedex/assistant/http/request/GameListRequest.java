/*
 * Sends game.get_all_games with a num param under requestCode 3000.
 */
package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.BaseRequest;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.game.AllGameModel;
import cn.fendedex.assistant.util.GameListCache;

import java.util.Collections;

/**
 * All games by letter; the reply fills GameListCache before the callback sees it.
 */
public class GameListRequest extends BaseRequest {

    public GameListRequest(HttpCallback callback) {
        // This ApiRequester's received hook stores the model in GameListCache on the main thread
        // before onSuccess runs, so any reader of the cache sees the new list. A failed request
        // leaves the cache unchanged.
        super(new ApiRequester(callback) {
            @Override
            protected void received(int id, Object model) {
                GameListCache.setAllGames((AllGameModel) model);
            }
        });
    }

    public void requestGameList(int num) {
        requester.request(3000, "game.get_all_games", Collections.singletonMap("num", num), AllGameModel.class);
    }
}
