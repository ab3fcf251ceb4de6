// Fits overflowing text in the active document by the rules in def (a line "var def = {...};" is
// put before this script). ExtendScript (ES3). The value of the last expression is the report.
(function (def) {
    var PT = 25.4 / 72, doc = app.activeDocument, items = def.matchItems, styles = [];
    var changed = {}, last = {}, nChanged = 0, nOver = 0, red = null, i, j, key, ts;

    function r3(v) {
        return Math.round(v * 1000) / 1000;
    }

    function leadingOf(p) {
        return p.leading == Leading.AUTO ? p.pointSize * p.autoLeading / 100 : p.leading;
    }

    function getValue(p, m) {
        return m == "hscale" ? p.horizontalScale : m == "size" ? p.pointSize : leadingOf(p);
    }

    function setValue(p, m, v) {
        if (m == "hscale") p.horizontalScale = v;
        else if (m == "size") p.pointSize = v;
        else p.leading = v;
    }

    // pt (or % for hscale) per unit of the limit
    function unitOf(m, limit) {
        if (m == "hscale" || /pt/i.test(limit)) return 1;
        return m == "size" || /[hq]/i.test(limit) ? 0.25 / PT : 1 / PT;
    }

    function fits(t, item) {
        var v = parseFloat(item.lineValue), ls, n, max = 0;
        if (item.line == "length") {
            ls = t.p.lines;
            for (n = 0; n < ls.length; n++) max = Math.max(max, ls[n].endHorizontalOffset - ls[n].horizontalOffset);
            return r3(max) <= v;
        }
        if (item.line == "count") return t.p.lines.length <= v;
        return !t.s.overflows;
    }

    function targets(item) {
        var res = [], st = doc.stories, ps, p, a, b;
        for (a = 0; a < st.length; a++) {
            ps = st[a].paragraphs;
            for (b = 0; b < ps.length; b++) {
                p = ps[b];
                if (item.type == "all"
                        || item.type == "paragraph-style" && p.appliedParagraphStyle.name == item.name
                        || item.type == "character-style" && p.appliedCharacterStyle.name == item.name) {
                    res.push({p: p, s: st[a], key: a + ":" + b});
                }
            }
        }
        return res;
    }

    function findStyle(item) {
        var list = item.limitOverValue1 == "paragraph-style" ? doc.allParagraphStyles : doc.allCharacterStyles, n;
        for (n = 0; n < list.length; n++) {
            if (list[n].name == item.limitOverValue2) return list[n];
        }
        throw new Error("スタイル「" + item.limitOverValue2 + "」が見つかりません。");
    }

    function fit(t, item, style) {
        var p = t.p, o, m, lim, skip, f, cur, done = false, tf, gb, w, h, n;
        for (n = 0; n < item.order.length && !fits(t, item); n++) {
            o = item.order[n];
            m = o.method;
            lim = parseFloat(o.limit);
            skip = parseFloat(o.skip);
            f = unitOf(m, o.limit);
            cur = getValue(p, m) / f;
            while (skip > 0 && !fits(t, item) && r3(cur - skip) >= lim && cur - skip > 0) {
                cur = Math.round((cur - skip) * 1e6) / 1e6;
                setValue(p, m, cur * f);
                done = true;
            }
        }
        if (!fits(t, item)) {
            switch (item.limitOver) {
            case "color":
                if (!red) {
                    red = doc.colors.itemByName("赤");
                    if (!red.isValid) red = doc.colors.add({name: "赤", colorValue: [0, 100, 100, 0]});
                }
                p.fillColor = red;
                break;
            case "style":
                if (item.limitOverValue1 == "paragraph-style") p.appliedParagraphStyle = style;
                else p.appliedCharacterStyle = style;
                break;
            case "textframe":
                tf = t.s.textContainers[0];
                gb = tf.geometricBounds;
                w = (parseFloat(item.limitOverValue1) || 0) * p.pointSize * p.horizontalScale / 100 * PT;
                h = (parseFloat(item.limitOverValue2) || 0) * leadingOf(p) * PT;
                tf.geometricBounds = [gb[0], gb[1], gb[2] + h, gb[3] + w];
                break;
            case "script":
                p.select();
                app.doScript(File(item.limitOverValue1), ScriptLanguage.JAVASCRIPT);
                break;
            default:
                return done;
            }
            done = true;
        }
        return done;
    }

    function sync(ts) {
        var ms = ["hscale", "size", "leading"], min, v, a, b;
        for (a = 0; a < ms.length; a++) {
            min = getValue(ts[0].p, ms[a]);
            for (b = 1; b < ts.length; b++) min = Math.min(min, getValue(ts[b].p, ms[a]));
            for (b = 0; b < ts.length; b++) {
                v = getValue(ts[b].p, ms[a]);
                if (r3(v) > r3(min)) {
                    setValue(ts[b].p, ms[a], min);
                    changed[ts[b].key] = true;
                }
            }
        }
    }

    // Check the styles first, so that a wrong name changes nothing
    for (i = 0; i < items.length; i++) {
        if (items[i].limitOver == "style") styles[i] = findStyle(items[i]);
    }
    for (i = 0; i < items.length; i++) {
        ts = targets(items[i]);
        for (j = 0; j < ts.length; j++) {
            if (fit(ts[j], items[i], styles[i])) changed[ts[j].key] = true;
            last[ts[j].key] = {t: ts[j], item: items[i]};
        }
        if (items[i].sync && ts.length) sync(ts);
    }
    for (key in changed) nChanged++;
    for (key in last) {
        if (!fits(last[key].t, last[key].item)) nOver++;
    }
    return nChanged + " 段落を調整しました。" + nOver + " 段落は収まりませんでした。";
})(def);
