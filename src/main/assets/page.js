// Applies the reader's query to the page that loads it: ?type=<font position 0-4>&trans=<0|1>.
// Font size in px = min_font_size + change_range_font x position (res/values/integers.xml).
(function () {
	var q = location.search, type = /[?&]type=(\d+)/.exec(q), trans = /[?&]trans=1(&|$)/.test(q);
	document.body.style.fontSize = (14 + 4 * (type ? parseInt(type[1], 10) : 0)) + 'px';
	var lines = document.getElementsByClassName('trans');
	for (var i = 0; i < lines.length; i++)
		lines[i].style.display = trans ? '' : 'none';
})();
