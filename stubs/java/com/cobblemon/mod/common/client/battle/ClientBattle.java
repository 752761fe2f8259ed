// Stand-in for Cobblemon's client battle: two sides, whether it is minimised, and its message log.
package com.cobblemon.mod.common.client.battle;

public class ClientBattle {
    private final ClientBattleSide side1;
    private final ClientBattleSide side2;
    private final ClientBattleMessageQueue messages = new ClientBattleMessageQueue();
    private boolean minimised;

    public ClientBattle(ClientBattleSide side1, ClientBattleSide side2) {
        this.side1 = side1;
        this.side2 = side2;
    }

    public ClientBattleSide getSide1() {
        return this.side1;
    }

    public ClientBattleSide getSide2() {
        return this.side2;
    }

    public ClientBattleMessageQueue getMessages() {
        return this.messages;
    }

    public boolean getMinimised() {
        return this.minimised;
    }

    public void setMinimised(boolean minimised) {
        this.minimised = minimised;
    }
}
