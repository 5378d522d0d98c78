/*
 * Copies a twitter-text entity's offsets, value, list slug and type into the app's own entity
 * type.
 */
package es.braratra.entity;

import com.twitter.Extractor;

/**
 * A mention, hashtag or URL found in a tweet's text: twitter-text's entity (getType() gives
 * MENTION, HASHTAG or URL; getValue() the name without its @ or #, or the URL).
 */
public final class Entity extends Extractor.Entity {

	/**
	 * Package-private, so entities are created only inside this package.
	 */
	Entity(final Extractor.Entity entity) {
		super(entity.getStart(), entity.getEnd(), entity.getValue(), entity.getListSlug(), entity.getType());
	}
}
