/*
 * One process-wide slot for the game list. It is null until setAllGames is first called, and each
 * call replaces the earlier list.
 */
package cn.fendedex.assistant.util;

import cn.fendedex.assistant.http.vo.model.game.AllGameModel;

/**
 * The last game list that the server gave.
 */
public class GameListCache {
    private static AllGameModel allGames;

    public static AllGameModel getAllGames() {
        return allGames;
    }

    public static void setAllGames(AllGameModel games) {
        allGames = games;
    }
}
