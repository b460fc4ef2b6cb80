/*
 * Reply data of game.get_all_games, which GameListRequest stores in GameListCache before its
 * callback runs.
 */
package cn.fendedex.assistant.http.vo.model.game;

import cn.fendedex.assistant.entity.game.Game;

import java.util.List;
import java.util.Map;

/**
 * Games grouped under their first letter, and under HOT; ok_alphabet lists the letters in use.
 */
public class AllGameModel {
    /**
     * Keyed by letter or HOT, with each key's games as a list.
     */
    private Map<String, List<Game>> game_list;
    private List<String> ok_alphabet;

    public Map<String, List<Game>> getGame_list() {
        return game_list;
    }

    public void setGame_list(Map<String, List<Game>> game_list) {
        this.game_list = game_list;
    }

    public List<String> getOk_alphabet() {
        return ok_alphabet;
    }

    public void setOk_alphabet(List<String> ok_alphabet) {
        this.ok_alphabet = ok_alphabet;
    }
}
