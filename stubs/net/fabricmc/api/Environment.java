// Stand-in for Fabric Loader's @Environment: marks what only one side has; the stand-in host loads both.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
