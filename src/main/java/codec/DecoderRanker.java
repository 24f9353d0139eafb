/*
 * Assigns an integer rank to a codec object through rankDecoder.
 */
package codec;

public interface DecoderRanker {
    int rankDecoder(Object codec);
}
