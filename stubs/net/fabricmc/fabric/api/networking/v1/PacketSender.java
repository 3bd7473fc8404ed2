// Stand-in for Fabric API: PacketSender, the other side of a connection.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
