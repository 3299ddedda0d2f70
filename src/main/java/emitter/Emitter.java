/*
 * Single-method contract for anything that accepts an EmitEvent.
 */
package emitter;

import emit.EmitEvent;

public interface Emitter {
    void emit(EmitEvent event);
}
