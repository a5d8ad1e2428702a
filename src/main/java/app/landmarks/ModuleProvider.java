package app.landmarks;

/**
 * What hands a part the module it serves.
 */
public interface ModuleProvider {

	ModuleHandle getModule();
}
