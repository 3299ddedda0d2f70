package com.squareup.wire;

import java.io.IOException;

/**
 * Adapter for enums which are encoded as {@link FieldEncoding#VARINT} integers.
 */
public abstract class a_2<E extends WireEnum> extends ProtoAdapter<E> {
  public a_2(Class<E> type) {
    super(FieldEncoding.VARINT, type);
  }

  /**
   * Returns the constant whose {@link WireEnum#getValue()} is {@code value}, or null if none of this
   * type's constants has that value.
   */
  public abstract E d(int value);

  @Override public final E decode(ProtoReader reader) throws IOException {
    int value = reader.readVarint32();
    E constant = d(value);
    // An unmatched number throws rather than returning null, so decode never yields null.
    if (constant == null) {
      throw new EnumConstantNotFoundException(value, b);
    }
    return constant;
  }

  @Override public final void encode(ProtoWriter writer, E value) throws IOException {
    // Writes the constant's wire value, not its ordinal.
    writer.writeVarint32(value.getValue());
  }

  @Override public final int encodedSize(E value) {
    return ProtoWriter.i(value.getValue());
  }
}
