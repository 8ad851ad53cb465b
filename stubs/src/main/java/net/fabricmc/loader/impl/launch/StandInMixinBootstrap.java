// Stand-in for the mod loader's launcher, written for this project (not the real loader): Mixin's bootstrap hook
// for the stand-in service (nothing to prepare before the service starts).
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public final class StandInMixinBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "StandInLauncher"; }
    @Override public String getServiceClassName() { return StandInMixinService.class.getName(); }
    @Override public void bootstrap() {}
}
