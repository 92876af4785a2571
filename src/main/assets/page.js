// Applies the reader's query to the page that loads it: ?type=<font position 0-4>&trans=<0|1>.
// Font size in px = 14 + 4 x position.
(function () {
	var q = location.search, type = /[?&]type=(\d+)/.exec(q), trans = /[?&]trans=1(&|$)/.test(q);
	document.body.style.fontSize = (14 + 4 * (type ? parseInt(type[1], 10) : 0)) + 'px';
	var lines = document.getElementsByClassName('trans');
	for (var i = 0; i < lines.length; i++)
		lines[i].style.display = trans ? '' : 'none';
})();
