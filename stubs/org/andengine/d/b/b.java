// Stand-in for the engine's TMX loader (reads a Tiled map from the assets).
package org.andengine.d.b;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Tileset elements are skipped, so the returned map carries no tilesets or tile textures.
 * AndEngine's loader reads each tileset and loads its image.
 */
public class b {
	private final AssetManager a;

	public b(AssetManager assets) {
		a = assets;
	}

	/** Loads e.g. "tmx/level1.tmx" from the assets. */
	public m a(String path) {
		try (InputStream in = a.open(path)) {
			return a(in);
		} catch (Exception x) {
			// Any failure is rethrown as an unchecked RuntimeException. AndEngine's loader reports
			// failures with its checked TMXLoadException.
			throw new RuntimeException("TMX load failed: " + path, x);
		}
	}

	public m a(InputStream in) throws Exception {
		XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
		p.setInput(in, null);
		m map = new m();
		ArrayDeque<i<g>> owners = new ArrayDeque<i<g>>();
		a layer = null;
		e group = null;
		String enc = null, comp = null;
		int k = 0;
		for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
			String n = p.getName();
			if (t == XmlPullParser.START_TAG) {
				i<g> props = n.equals("properties") && !owners.isEmpty() ? owners.peek() : new i<g>();
				if (n.equals("map")) {
					map.a = n(p, "width", 0);
					map.b = n(p, "height", 0);
					map.c = n(p, "tilewidth", 0);
					map.d = n(p, "tileheight", 0);
					props = map.e;
				} else if (n.equals("layer")) {
					layer = new a(p.getAttributeValue(null, "name"), n(p, "width", map.a), n(p, "height", map.b));
					map.f.add(layer);
					props = layer.e;
				} else if (n.equals("objectgroup")) {
					group = new e();
					group.a = p.getAttributeValue(null, "name");
					map.g.add(group);
					props = group.c;
				} else if (n.equals("object") && group != null) {
					d o = new d();
					o.a = f(p, "x");
					o.b = f(p, "y");
					o.c = f(p, "width");
					o.d = f(p, "height");
					o.f = p.getAttributeValue(null, "name");
					o.g = p.getAttributeValue(null, "type");
					if (o.g == null)
						o.g = p.getAttributeValue(null, "class");
					group.b.add(o);
					props = o.e;
				} else if (n.equals("property") && !owners.isEmpty()) {
					String v = p.getAttributeValue(null, "value");
					owners.peek().add(new g(p.getAttributeValue(null, "name"), v == null ? "" : v));
				} else if (n.equals("data")) {
					enc = p.getAttributeValue(null, "encoding");
					comp = p.getAttributeValue(null, "compression");
					k = 0;
				} else if (n.equals("tile") && layer != null && enc == null)
					k = a(layer, k, n(p, "gid", 0));
				owners.push(props);
			} else if (t == XmlPullParser.END_TAG) {
				owners.pop();
				if (n.equals("data"))
					enc = null;
				else if (n.equals("layer"))
					layer = null;
				else if (n.equals("objectgroup"))
					group = null;
			} else if (t == XmlPullParser.TEXT && layer != null && enc != null) {
				String s = p.getText().trim();
				if (s.isEmpty())
					continue;
				if (enc.equals("csv")) {
					for (String v : s.split(","))
						k = a(layer, k, (int) Long.parseLong(v.trim()));
				} else {
					InputStream d = new ByteArrayInputStream(Base64.getMimeDecoder().decode(s));
					if ("zlib".equals(comp))
						d = new InflaterInputStream(d);
					else if ("gzip".equals(comp))
						d = new GZIPInputStream(d);
					byte[] q = d.readAllBytes();
					for (int o = 0; o + 3 < q.length; o += 4)
						k = a(layer, k, (q[o] & 255) | (q[o + 1] & 255) << 8 | (q[o + 2] & 255) << 16 | (q[o + 3] & 255) << 24);
				}
			}
		}
		return map;
	}

	private static int a(a layer, int k, int gid) {
		if (k < layer.b * layer.c)
			layer.d[k / layer.b][k % layer.b] = new j(gid & 0x1FFFFFFF, k / layer.b, k % layer.b);
		return k + 1;
	}

	private static int n(XmlPullParser p, String name, int def) {
		String v = p.getAttributeValue(null, name);
		return v == null ? def : (int) Long.parseLong(v);
	}

	private static float f(XmlPullParser p, String name) {
		String v = p.getAttributeValue(null, name);
		return v == null ? 0 : Float.parseFloat(v);
	}
}
