// Stand-in for the Bukkit API: a block of the world, known by its type id.
package org.bukkit.block;

public class Block {
    private int typeId;

    public Block(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
