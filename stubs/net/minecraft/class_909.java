// Stand-in for Minecraft 1.16.5: BipedEntityRenderer (class_909).
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_572<T>> extends class_897<T> {
    protected final M model;

    /**
     * The shadow radius is dropped here.
     */
    public class_909(class_898 dispatcher, M model, float shadowRadius) {
        super(dispatcher);
        this.model = model;
    }
}
