/*
 * Shows tweets as rows with user name, message, time, avatar and an identifier that can be tapped.
 * The message is rebuilt as HTML so that mentions, hashtags and URLs each get their own colour,
 * and URLs become links. Views are cached in a TwitterViewHolder tag. The package-private context
 * is read by TwitterHashtagClickListener to build its share text.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.entity.Entity;
import es.braratra.entity.EntityExtractor;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.TwitterBO;
import es.braratra.widget.customimageview.CustomImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TwitterAdapter extends ArrayAdapter<Object> {

	private List<TwitterBO> tweets = null;
	/**
	 * Must be an Activity, since getView casts it for the inflater and the avatar loader.
	 */
	Context context;
	private int layoutResId = R.layout.row_twitter;

	public TwitterAdapter(Context context, int textViewResourceId, List<TwitterBO> tweets) {
		// textViewResourceId is ignored, and rows always use R.layout.row_twitter.
		super(context, R.layout.row_twitter);
		this.context = context;
		this.tweets = tweets;
	}

	@Override
	public int getCount() {
		// Counts the tweets list, not the ArrayAdapter's own items.
		return tweets.size();
	}

	private String colorFor(String type) {
		// Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six hex digits, so a colour
		// of 0xFF336699 becomes "#336699".
		String color = "#" + String.format("%06X", 0xFFFFFF & context.getResources().getColor(R.color.tex_base));

		// Types are compared ignoring case, and any type other than the three below keeps the
		// tex_base colour.
		if (type.equalsIgnoreCase("MENTION")) {
			color = "#" + String.format("%06X", 0xFFFFFF & context.getResources().getColor(R.color.bg_cabecera_tiempo));
		} else if (type.equalsIgnoreCase("HASHTAG")) {
			color = "#" + String.format("%06X", 0xFFFFFF & context.getResources().getColor(R.color.bg_cabecera_twitter));
		} else if (type.equalsIgnoreCase("URL")) {
			color = "#" + String.format("%06X", 0xFFFFFF & context.getResources().getColor(R.color.bg_cabecera_twitter_hover));
		}
		return color;
	}

	private static String prefixFor(String type) {
		// MENTION gives "@", HASHTAG gives "#", and any other type, URL included, gives no prefix.
		String prefix = "";
		if (type.equalsIgnoreCase("MENTION"))
			prefix = "@";
		else if (type.equalsIgnoreCase("HASHTAG")) {
			prefix = "#";
		}
		return prefix;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recuperando datos.
		TwitterBO tweet = tweets.get(position);

		// -- Montando la vista.
		TwitterViewHolder holder;
		if (view == null) {
			// Fails with ClassCastException if the context given to the constructor is not an
			// Activity.
			LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
			view = inflater.inflate(layoutResId, null, false);
			holder = new TwitterViewHolder();
			holder.username = (TextView) view.findViewById(R.id.tv_username);
			holder.message = (TextView) view.findViewById(R.id.tv_message);
			holder.time = (TextView) view.findViewById(R.id.tv_tiempo);
			holder.avatar = (CustomImageView) view.findViewById(R.id.civ_avatar);
			holder.identifier = (TextView) view.findViewById(R.id.tv_identificador);
			view.setTag(holder);
		} else {
			holder = (TwitterViewHolder) view.getTag();
		}
		// -- Estableciendo datos.
		if (tweets != null && !tweets.isEmpty() && tweet != null) {
			holder.username.setText(tweet.getUsername());
			// This plain text is replaced below by the highlighted HTML version of the same
			// message.
			holder.message.setText(tweet.getMessage());
			holder.time.setText(tweet.getHora());
			holder.identifier.setText(tweet.getIdentificador());
			try {
				// Any exception from loading the avatar is swallowed, so one bad image URL does
				// not break the list.
				holder.avatar.loadImage(tweet.getImage_url(), (Activity) context);
			} catch (Exception e) {
				// Si el avatar no se puede cargar, la fila se muestra sin él.
			}
			// Each bind gives the identifier a listener for this tweet, so a recycled row shares
			// the right identifier.
			holder.identifier.setOnClickListener(new TwitterHashtagClickListener(this, tweet));
			// Resaltando menciones, hashtags y enlaces del mensaje.
			String message = tweet.getMessage();
			// replace() rewrites every occurrence at once, so a repeated entity is skipped.
			Set<String> replaced = new HashSet<String>();
			// The extractor scans the original text once, while message gathers the HTML
			// replacements made so far.
			for (Entity entity : new EntityExtractor().extract(message)) {
				// The key joins type and value, so "#feria" as a hashtag and "feria" as a mention
				// are treated as different entities.
				if (!replaced.add(entity.getType() + " " + entity.getValue())) {
					continue;
				}
				if (entity.getType().toString().equalsIgnoreCase("URL")) {
					// URLs are matched without a prefix, and each match is wrapped in an anchor
					// whose href and visible text are both the URL.
					message = message.replace(entity.getValue(), "<span><a href=\"" + entity.getValue().toString() + "\"><font color = \""
							+ colorFor(entity.getType().toString()) + "\">" + prefixFor(entity.getType().toString())
							+ entity.getValue().toString() + "</font></a></span>");
				} else {
					// Other entities are matched with their prefix added, so a HASHTAG with value
					// "feria" replaces every "#feria" with a coloured "#feria" span.
					message = message.replace(
							prefixFor(entity.getType().toString()) + entity.getValue(),
							"<span><font color = \"" + colorFor(entity.getType().toString()) + "\">"
									+ prefixFor(entity.getType().toString()) + entity.getValue().toString() + "</font></span>");
				}
			}
			// Html.fromHtml turns the built string into styled text, so the font colours and
			// anchors take effect.
			holder.message.setText(Html.fromHtml(message));
			// LinkMovementMethod makes the anchors inside the message open when tapped.
			holder.message.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// If tweet is null, the row keeps whatever a recycled view showed before.
		return view;
	}
}
