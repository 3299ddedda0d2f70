package emit;

/**
 * An event handed to an emitter.Emitter. No caller reads anything from it yet.
 */
public interface EmitEvent {
}
