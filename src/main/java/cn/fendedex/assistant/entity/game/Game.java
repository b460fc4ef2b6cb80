/*
 * A game from the server: its id, name, icon and count of account products.
 */
package cn.fendedex.assistant.entity.game;

public class Game {
    public String game_id;
    public String game_name;
    public String game_icon;
    private int account_product_count;

    public int getAccount_product_count() {
        return account_product_count;
    }
}
