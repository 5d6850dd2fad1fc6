package mmo.cashcube.moneycube.save;

/**
 * Holds one object so that Gson can restore its generic type through a TypeToken.
 */
public class ObjectWrapper<T> {
    private T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
