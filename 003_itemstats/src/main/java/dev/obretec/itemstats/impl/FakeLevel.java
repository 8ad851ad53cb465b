/*
 * A LevelAccessor in which every position holds one shared block state, so block state providers
 * can be evaluated outside a loaded world. Setting a block replaces that state, and removing or
 * destroying a block sets it to air, so the state after an operation can be read back from the
 * field. The fluid queries report that state's fluid. Entity, chunk, tick and block-entity queries
 * return empty lists or null. Numeric queries return zero, and sounds, particles, level events and
 * game events are ignored.
 */
package dev.obretec.itemstats.impl;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributeReader;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.LevelTickAccess;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class FakeLevel implements LevelAccessor {
	/**
	 * Public and mutable so callers can read the outcome after a provider or transform writes
	 * through setBlock.
	 */
	public BlockState state;

	public FakeLevel(BlockState state) {
		this.state = state;
	}

	public FakeLevel(Block block) {
		// Only the default properties are used, so any result that depends on other property
		// values reflects the defaults.
		this(block.defaultBlockState());
	}

	@Override
	public @NonNull BlockState getBlockState(@NonNull BlockPos pos) {
		// The position is ignored; every coordinate reports the same state.
		return this.state;
	}

	@Override
	public @NonNull FluidState getFluidState(@NonNull BlockPos pos) {
		// The fluid comes from the block state, so a waterlogged state reports water.
		return this.state.getFluidState();
	}

	@Override
	public boolean isStateAtPosition(@NonNull BlockPos pos, Predicate<BlockState> predicate) {
		return predicate.test(this.state);
	}

	@Override
	public boolean isFluidAtPosition(@NonNull BlockPos pos, Predicate<FluidState> predicate) {
		return predicate.test(this.state.getFluidState());
	}

	@Override
	public boolean setBlock(@NonNull BlockPos pos, @NonNull BlockState blockState, @Block.UpdateFlags int updateFlags, int updateLimit) {
		// Position, flags and update limit are ignored, and every write reports success.
		this.state = blockState;
		return true;
	}

	@Override
	public boolean removeBlock(@NonNull BlockPos pos, boolean movedByPiston) {
		this.state = Blocks.AIR.defaultBlockState();
		return true;
	}

	@Override
	public boolean destroyBlock(@NonNull BlockPos pos, boolean dropResources, @Nullable Entity breaker, int updateLimit) {
		// Like removeBlock, this only sets air. dropResources and breaker have no effect.
		this.state = Blocks.AIR.defaultBlockState();
		return true;
	}

	@Override
	public @NonNull RandomSource getRandom() {
		// Returns a new, unseeded source on each call, so random choices can differ between calls
		// and between runs.
		return RandomSource.create();
	}

	@Override
	public long nextSubTickCount() {
		return 0;
	}

	/**
	 * Level data, server, chunk source, biome manager, biome, dimension type, registries,
	 * environment attributes and light engine all return null here. A provider that reads any of
	 * them receives null.
	 */
	@Override
	public @NonNull LevelData getLevelData() {
		return null;
	}

	@Override
	public @Nullable MinecraftServer getServer() {
		return null;
	}

	@Override
	public @NonNull ChunkSource getChunkSource() {
		return null;
	}

	@Override
	public void playSound(@Nullable Entity except, @NonNull BlockPos pos, @NonNull SoundEvent sound, @NonNull SoundSource source, float volume, float pitch) {

	}

	@Override
	public void addParticle(@NonNull ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {

	}

	@Override
	public void levelEvent(@Nullable Entity source, @LevelEvent.Value int type, @NonNull BlockPos pos, int data) {
	}

	@Override
	public void gameEvent(@NonNull Holder<GameEvent> gameEvent, @NonNull Vec3 position, GameEvent.@NonNull Context context) {

	}

	@Override
	public @NonNull List<Entity> getEntities(@Nullable Entity except, @NonNull AABB bb, @NonNull Predicate<? super Entity> selector) {
		return List.of();
	}

	@Override
	public <T extends Entity> @NonNull List<T> getEntities(@NonNull EntityTypeTest<Entity, T> type, @NonNull AABB bb, @NonNull Predicate<? super T> selector) {
		return List.of();
	}

	@Override
	public @NonNull List<? extends Player> players() {
		return List.of();
	}

	@Override
	public @Nullable ChunkAccess getChunk(int chunkX, int chunkZ, @NonNull ChunkStatus targetStatus, boolean loadOrGenerate) {
		return null;
	}

	@Override
	public int getHeight(Heightmap.@NonNull Types type, int x, int z) {
		return 0;
	}

	@Override
	public int getSkyDarken() {
		return 0;
	}

	@Override
	public @NonNull BiomeManager getBiomeManager() {
		return null;
	}

	@Override
	public @NonNull Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ) {
		return null;
	}

	@Override
	public boolean isClientSide() {
		return false;
	}

	@Override
	public int getSeaLevel() {
		return 0;
	}

	@Override
	public @NonNull DimensionType dimensionType() {
		return null;
	}

	@Override
	public @NonNull RegistryAccess registryAccess() {
		return null;
	}

	@Override
	public @NonNull FeatureFlagSet enabledFeatures() {
		// An empty flag set, so any check for an enabled feature sees it as disabled.
		return FeatureFlagSet.of();
	}

	@Override
	public @NonNull EnvironmentAttributeReader environmentAttributes() {
		return null;
	}

	@Override
	public @NonNull LevelLightEngine getLightEngine() {
		return null;
	}

	@Override
	public @NonNull WorldBorder getWorldBorder() {
		// Each call builds a new WorldBorder with default settings.
		return new WorldBorder();
	}

	@Override
	public @Nullable BlockEntity getBlockEntity(@NonNull BlockPos pos) {
		return null;
	}

	@Override
	public @Nullable LevelTickAccess<Block> getBlockTicks() {
		return null;
	}

	@Override
	public @Nullable LevelTickAccess<Fluid> getFluidTicks() {
		return null;
	}
}
