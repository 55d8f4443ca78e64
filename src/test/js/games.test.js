// Runs the bundled games' scripts on a small stand-in for the page, to check their rules:
// `node --test src/test/js`.
const test = require("node:test");
const assert = require("node:assert");
const fs = require("node:fs");
const vm = require("node:vm");

function load(game) {
  const html = fs.readFileSync(`src/main/assets/games/${game}.html`, "utf8");
  const elements = {};
  const element = () => ({ textContent: "", value: "", children: [], appendChild(child) { this.children.push(child); }, focus() {} });
  const page = vm.createContext({ document: { getElementById: id => (elements[id] ??= element()), createElement: element } });
  vm.runInContext(html.match(/<script>([\s\S]*)<\/script>/)[1], page);
  return { page, byId: id => elements[id] };
}

test("tic-tac-toe: three in a row wins, a full board draws, a taken square or a finished board takes no move", () => {
  const { byId } = load("tictactoe");
  const play = (...squares) => squares.forEach(i => byId("board").children[i].onclick());
  const board = () => byId("board").children.map(square => square.textContent || ".").join("");
  play(0, 0);
  assert.equal(byId("status").textContent, "轮到 O");
  play(3, 1, 4, 2, 5);
  assert.equal(byId("status").textContent, "X 获胜！");
  assert.equal(board(), "XXXOO....");
  byId("restart").onclick();
  play(0, 1, 2, 4, 3, 5, 7, 6, 8);
  assert.equal(byId("status").textContent, "平局");
});

test("guess the number: too big, too small, right with the tries; a bad entry counts no try", () => {
  const { page, byId } = load("guess");
  vm.runInContext("secret = 42", page);
  const guess = text => {
    byId("guess").value = text;
    byId("form").onsubmit({ preventDefault() {} });
    return byId("message").textContent;
  };
  assert.equal(guess(" "), "请先输入一个数");
  assert.equal(guess("4.2"), "请输入整数");
  assert.equal(guess("0"), "请输入 1 到 100 之间的整数");
  assert.equal(guess("101"), "请输入 1 到 100 之间的整数");
  assert.equal(guess("50"), "大了（已猜 1 次）");
  assert.equal(guess("7"), "小了（已猜 2 次）");
  assert.equal(guess("42"), "猜对了！就是 42，共猜了 3 次");
  byId("restart").onclick();
  assert.equal(vm.runInContext("tries", page), 0);
});
