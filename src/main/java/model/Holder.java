/*
 * Untyped pair; Matchmaker keeps our stats in first and the opponent's in second.
 */
package model;

public class Holder {
    public Object first, second;
}
