/*
 * Runs twitter-text's extraction over the text and copies each entity it finds into the app's
 * Entity type.
 */
package es.braratra.entity;

import com.twitter.Extractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the mentions, hashtags and URLs of a tweet's text in the order they appear, through
 * twitter-text's Extractor.
 */
public final class EntityExtractor {

	private final Extractor extractor = new Extractor();

	public List<Entity> extract(final String text) {
		List<Entity> entities = new ArrayList<Entity>();
		for (Extractor.Entity entity : extractor.extractEntitiesWithIndices(text)) {
			// Cashtags are skipped, so callers see only the three types that Entity lists.
			if (entity.getType() != Extractor.Entity.Type.CASHTAG) {
				entities.add(new Entity(entity));
			}
		}
		return entities;
	}
}
