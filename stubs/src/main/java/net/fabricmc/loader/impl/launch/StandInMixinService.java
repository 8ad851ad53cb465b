// Stand-in for the mod loader's launcher, written for this project (not the real loader): the Mixin service that
// tells SpongePowered Mixin how to find classes and their bytecode on the project classpath, with helpers for
// the phase switch, logging through slf4j and reporting (not aborting on) mixin failures.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class StandInMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, ITransformerProvider, IClassTracker {
    static volatile TransformingClassLoader loader;
    private static volatile IConsumer<MixinEnvironment.Phase> phaseConsumer;
    private IMixinTransformerFactory transformerFactory;

    @Override public String getName() { return "StandInLauncher"; }
    /** Only valid once StandInLauncher.boot() has created the loader, so it never hijacks other setups. */
    @Override public boolean isValid() { return loader != null; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return this; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(Agent.class.getName()); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
    @Override public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_8; }
    @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_22; }
    @Override protected ILogger createLogger(String name) { return new Slf4jLogger(name); }

    @Override public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory) transformerFactory = (IMixinTransformerFactory) internal;
        super.offer(internal);
    }

    IMixinTransformer createTransformer() {
        if (transformerFactory == null) throw new IllegalStateException("Mixin did not offer a transformer factory");
        return transformerFactory.createTransformer();
    }

    /** Moves Mixin from PREINIT to DEFAULT through the phase callback Mixin wires into the service agent. */
    void gotoDefaultPhase() {
        if (phaseConsumer == null) throw new IllegalStateException("Mixin did not wire a phase consumer");
        phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    }

    // IClassProvider
    @Override public URL[] getClassPath() { return loader.getURLs(); }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, StandInMixinService.class.getClassLoader());
    }

    // IClassBytecodeProvider: raw class bytes from the classpath (there are no other transformers to run)
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, ClassReader.EXPAND_FRAMES);
    }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
    }
    /**
     * The runTransformers flag is ignored: bytes always come straight from the classpath, whereas
     * the real loader's service can hand back bytes after its own transformers have run.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        String binaryName = name.replace('/', '.');
        if (loader.isRefused(binaryName)) throw new ClassNotFoundException(binaryName);
        try (InputStream in = loader.getResourceAsStream(binaryName.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(binaryName);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // ITransformerProvider: no legacy transformers in this world
    @Override public Collection<ITransformer> getTransformers() { return List.of(); }
    @Override public Collection<ITransformer> getDelegatedTransformers() { return List.of(); }
    @Override public void addTransformerExclusion(String name) {}

    // IClassTracker
    @Override public void registerInvalidClass(String name) { loader.invalid.add(name.replace('/', '.')); }
    @Override public boolean isClassLoaded(String name) { return loader.isLoaded(name.replace('/', '.')); }
    @Override public String getClassRestrictions(String name) { return ""; }

    /** Platform agent: reports the side and captures Mixin's phase callback. */
    public static final class Agent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override public void init() {}
        /**
         * Fixed to CLIENT even on the neoforge side, whereas the real loaders report the side they
         * actually launched; StandInLauncher skips server-only Fabric configs to match this.
         */
        @Override public String getSideName() { return "CLIENT"; }
        @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
        @Override public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) { phaseConsumer = consumer; }
        @Override public void unwire() { phaseConsumer = null; }
    }

    /** Reports every mixin prepare/apply failure at ERROR (visible even under mvn -q), then lets Mixin log the
     *  details at WARN and carry on instead of aborting the class load. */
    public static final class ErrorHandler implements IMixinErrorHandler {
        private static final Logger LOG = LoggerFactory.getLogger("StandInLauncher");
        /**
         * The proposed action is ignored, so even a failure in a config marked required only
         * warns, where Mixin would otherwise raise it and stop the class load.
         */
        @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) {
            LOG.error("Mixin {} ({}) failed to prepare: {}", mixin.getClassName(), config.getName(), th.toString());
            return ErrorAction.WARN;
        }
        @Override public ErrorAction onApplyError(String target, Throwable th, IMixinInfo mixin, ErrorAction action) {
            LOG.error("Mixin {} ({}) failed to apply to {}: {}", mixin.getClassName(), mixin.getConfig().getName(), target, th.toString());
            return ErrorAction.WARN;
        }
    }

    /** Routes Mixin's own log output to slf4j. */
    static final class Slf4jLogger extends LoggerAdapterAbstract {
        private final Logger log;
        Slf4jLogger(String id) { super(id); log = LoggerFactory.getLogger(id); }
        @Override public String getType() { return "slf4j"; }
        @Override public void catching(Level level, Throwable t) { log(level, "Catching " + t, t); }
        @Override public <T extends Throwable> T throwing(T t) { log.debug("Throwing {}", t.toString(), t); return t; }
        @Override public void log(Level level, String message, Object... params) {
            switch (level) {
                case FATAL: case ERROR: log.error(message, params); break;
                case WARN: log.warn(message, params); break;
                case INFO: log.info(message, params); break;
                case DEBUG: log.debug(message, params); break;
                default: log.trace(message, params);
            }
        }
        @Override public void log(Level level, String message, Throwable t) { log(level, message, new Object[] {t}); }
    }
}
