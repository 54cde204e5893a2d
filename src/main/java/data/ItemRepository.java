package data;

import java.util.ArrayList;
import java.util.List;

import model.Item;

// Languages the settings list offers: the app's default resources only.
public final class ItemRepository {
    public final List<Item> items = new ArrayList<>();

    public ItemRepository() {
        items.add(new Item(0));
    }
}
