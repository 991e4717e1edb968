// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<ResourceLocation> playedSounds = new ArrayList<>();
    private final boolean clientSide;
    private final Random random;
    private long gameTime;

    public Level(boolean clientSide, Random random) {
        this.clientSide = clientSide;
        this.random = random;
    }

    public boolean isClientSide() { return clientSide; }
    public Random getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    /**
     * Only records the id; player, position, source, volume and pitch are ignored.
     */
    public void playSound(Player player, BlockPos pos, ResourceLocation sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }
}
