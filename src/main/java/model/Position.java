package model;

/** Seeds held by player 0 (first) and player 1 (second). */
public final class Position {
    public int first;
    public int second;
}
