/*
 * Caches the name, message, time, identifier and avatar views of one tweet row.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

import es.braratra.widget.customimageview.CustomImageView;

public final class TwitterViewHolder {
	public TextView username;
	public TextView message;
	public TextView time;
	public TextView identifier;
	public CustomImageView avatar;
}
