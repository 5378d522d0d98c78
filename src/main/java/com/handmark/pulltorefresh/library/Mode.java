/*
 * Names the two pull directions that the pull-to-refresh views switch on.
 */
package com.handmark.pulltorefresh.library;

/**
 * Pull direction: down at the list's top, or up at its bottom.
 */
public enum Mode {
	PULL_DOWN_TO_REFRESH,
	PULL_UP_TO_REFRESH
}
