/*
 * Collects each emitted event, in arrival order, in a public list that getEmits returns directly.
 */
package emitter;

import java.util.ArrayList;
import java.util.List;

import emit.EmitEvent;

public class EmitCollector implements Emitter {
    public List<EmitEvent> emits = new ArrayList<>();

    @Override
    public void emit(EmitEvent event) {
        emits.add(event);
    }

    public List<EmitEvent> getEmits() {
        return emits;
    }
}
