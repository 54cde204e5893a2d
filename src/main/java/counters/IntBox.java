package counters;

public final class IntBox {
    public int value;
    // Seeds in a player's store
    public int total;
}
