// Stand-in for g7.a_2, a shrunk library's view type; only its type is checked.
package g7

class a_2
