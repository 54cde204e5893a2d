package model;

import players.PlayerRow;

/** Holds the live board, the players and the move being animated. */
public final class BoardModel {
    public Object state;
    public Object players;
    public Object turn;
    public Object pendingTurn;
    public Object animatable;

    public BoardModel(Object animatable) {
        this.animatable = animatable;
        this.players = new PlayerRow();
    }
}
