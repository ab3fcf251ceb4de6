// アクティブドキュメントの段落スタイル名と文字スタイル名を、RefNames の JSON にして返す（ExtendScript には JSON が無い）
var doc = app.activeDocument;
function names(styles) {
    var s = [];
    for (var i = 0; i < styles.length; i++) {
        s.push('"' + styles[i].name.replace(/\\/g, '\\\\').replace(/"/g, '\\"') + '"');
    }
    return '[' + s.join(',') + ']';
}
'{"paraStyles":' + names(doc.allParagraphStyles) + ',"charStyles":' + names(doc.allCharacterStyles) + '}';
