// Stand-in for Minecraft 1.16.5: EntityRenderer (class_897); the stand-in draws nothing, it only knows the texture.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 dispatcher;

    protected class_897(class_898 dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract class_2960 method_3982(T entity);
}
