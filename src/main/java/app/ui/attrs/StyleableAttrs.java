/*
 * Holds fixed tables of integer attribute ids and the integer positions used to pick single
 * entries out of them, all filled in once by the static initializer when a field of the class is
 * first read. The ..._IDS_ fields are arrays of ids, each listed in strictly ascending order. The
 * ..._INDEX_ fields are zero-based offsets that a caller pairs with one of those arrays to read
 * one id. The class has no methods and no instance state, so callers read the fields directly and
 * data only flows outward from these tables. An index value means something only against the array
 * it is used with, so many indexes share equal numbers without naming the same id.
 */
package app.ui.attrs;

// Styleable attribute id arrays and the indexes of the entries within them.
public final class StyleableAttrs {

	/**
	 * An index field is a zero-based offset into an id array, and a caller reads ids[index] to get
	 * one id. ATTR_INDEX_A is 3, so it selects the fourth entry of whatever array it is used with.
	 * Nothing here ties an index to its array, so keeping within bounds is up to the caller: an
	 * offset of 3 used with a two-entry array such as ATTR_IDS_j would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTR_INDEX_A;
	/**
	 * Eight ids, so valid offsets are 0 to 7. Like every array in this class, its entries are
	 * strictly ascending with no repeats. A new id goes in its sorted place, and every index that
	 * points past that place must then grow by one to keep selecting the same id.
	 */
	public static final int ATTR_IDS_a[];
	public static final int ATTR_INDEX_A0;
	public static final int ATTR_INDEX_A1;
	public static final int ATTR_INDEX_A2;
	public static final int ATTR_INDEX_A3;
	public static final int ATTR_INDEX_A4;
	public static final int ATTR_INDEX_A5;
	public static final int ATTR_INDEX_B;
	public static final int ATTR_INDEX_B0;
	public static final int ATTR_INDEX_B1;
	public static final int ATTR_INDEX_B2;
	public static final int ATTR_INDEX_B3;
	public static final int ATTR_INDEX_B4;
	public static final int ATTR_INDEX_B5;
	public static final int ATTR_INDEX_C;
	public static final int ATTR_INDEX_C0;
	public static final int ATTR_INDEX_C1;
	public static final int ATTR_INDEX_C3;
	public static final int ATTR_INDEX_C4;
	public static final int ATTR_INDEX_C5;
	public static final int ATTR_INDEX_D;
	public static final int ATTR_INDEX_D0;
	public static final int ATTR_INDEX_D2;
	public static final int ATTR_INDEX_D3;
	public static final int ATTR_INDEX_D4;
	public static final int ATTR_INDEX_D5;
	public static final int ATTR_INDEX_E;
	public static final int ATTR_INDEX_E1;
	public static final int ATTR_INDEX_E2;
	public static final int ATTR_INDEX_E3;
	public static final int ATTR_INDEX_E4;
	public static final int ATTR_INDEX_E5;
	/**
	 * Seven ids, so an offset above 6 runs past its end.
	 */
	public static final int ATTR_IDS_E0[];
	public static final int ATTR_INDEX_F;
	public static final int ATTR_INDEX_F0;
	public static final int ATTR_INDEX_F1;
	public static final int ATTR_INDEX_F3;
	public static final int ATTR_INDEX_F4;
	public static final int ATTR_INDEX_F5;
	public static final int ATTR_INDEX_G;
	public static final int ATTR_INDEX_G0;
	public static final int ATTR_INDEX_G1;
	public static final int ATTR_INDEX_G2;
	public static final int ATTR_INDEX_G3;
	public static final int ATTR_INDEX_G4;
	public static final int ATTR_INDEX_G5;
	public static final int ATTR_INDEX_H;
	public static final int ATTR_INDEX_H0;
	public static final int ATTR_INDEX_H1;
	public static final int ATTR_INDEX_H2;
	public static final int ATTR_INDEX_H4;
	public static final int ATTR_INDEX_H5;
	public static final int ATTR_INDEX_I;
	public static final int ATTR_INDEX_I0;
	public static final int ATTR_INDEX_I3;
	public static final int ATTR_INDEX_I4;
	public static final int ATTR_INDEX_I5;
	/**
	 * One entry only, so 0 is the sole valid offset. Several index fields hold 0, such as
	 * ATTR_INDEX_I3, but equal values alone do not show which array each is meant for.
	 */
	public static final int ATTR_IDS_I1[];
	public static final int ATTR_INDEX_J;
	public static final int ATTR_INDEX_J0;
	public static final int ATTR_INDEX_J1;
	public static final int ATTR_INDEX_J2;
	public static final int ATTR_INDEX_J3;
	public static final int ATTR_INDEX_J4;
	public static final int ATTR_INDEX_J5;
	/**
	 * Two ids, offsets 0 and 1.
	 */
	public static final int ATTR_IDS_j[];
	public static final int ATTR_INDEX_K;
	public static final int ATTR_INDEX_K0;
	public static final int ATTR_INDEX_K2;
	public static final int ATTR_INDEX_K3;
	public static final int ATTR_INDEX_K4;
	/**
	 * Twenty-one ids, offsets 0 to 20. Its entries at offsets 1 to 4 are the same four values that
	 * open ATTR_IDS_r2 at offsets 0 to 3.
	 */
	public static final int ATTR_IDS_K1[];
	public static final int ATTR_INDEX_L;
	public static final int ATTR_INDEX_L0;
	public static final int ATTR_INDEX_L1;
	public static final int ATTR_INDEX_L3;
	public static final int ATTR_INDEX_L4;
	public static final int ATTR_INDEX_L5;
	/**
	 * Three ids. The second and third match the second and third of ATTR_IDS_P2, but the first
	 * entries differ, so the two arrays are not interchangeable.
	 */
	public static final int ATTR_IDS_L2[];
	public static final int ATTR_INDEX_M;
	public static final int ATTR_INDEX_M1;
	public static final int ATTR_INDEX_M2;
	public static final int ATTR_INDEX_M3;
	public static final int ATTR_INDEX_M4;
	public static final int ATTR_INDEX_M5;
	/**
	 * Seven ids, offsets 0 to 6.
	 */
	public static final int ATTR_IDS_m[];
	/**
	 * Two ids, offsets 0 and 1.
	 */
	public static final int ATTR_IDS_M0[];
	public static final int ATTR_INDEX_N;
	public static final int ATTR_INDEX_N0;
	public static final int ATTR_INDEX_N1;
	public static final int ATTR_INDEX_N2;
	public static final int ATTR_INDEX_N3;
	public static final int ATTR_INDEX_N4;
	public static final int ATTR_INDEX_N5;
	public static final int ATTR_INDEX_O0;
	public static final int ATTR_INDEX_O1;
	public static final int ATTR_INDEX_O2;
	public static final int ATTR_INDEX_O3;
	public static final int ATTR_INDEX_O4;
	/**
	 * Forty-two ids, offsets 0 to 41, the longest array here after ATTR_IDS_y4. The same id can
	 * sit at different positions in different arrays. For example, 0x7f040355 is entry 37 here,
	 * entry 16 of ATTR_IDS_w and entry 0 of ATTR_IDS_I2, so an index is correct only for the array
	 * it was counted against.
	 */
	public static final int ATTR_IDS_O[];
	public static final int ATTR_INDEX_P;
	public static final int ATTR_INDEX_P1;
	public static final int ATTR_INDEX_P3;
	public static final int ATTR_INDEX_P4;
	/**
	 * Three ids. Its middle value is the only entry of ATTR_IDS_j3, where that id sits at offset 0
	 * rather than offset 1.
	 */
	public static final int ATTR_IDS_P0[];
	public static final int ATTR_IDS_P2[];
	public static final int ATTR_INDEX_Q;
	public static final int ATTR_INDEX_Q0;
	public static final int ATTR_INDEX_Q1;
	public static final int ATTR_INDEX_Q2;
	public static final int ATTR_INDEX_Q3;
	public static final int ATTR_INDEX_Q4;
	public static final int ATTR_INDEX_R;
	public static final int ATTR_INDEX_R0;
	public static final int ATTR_INDEX_R1;
	public static final int ATTR_INDEX_R2;
	public static final int ATTR_INDEX_R3;
	public static final int ATTR_INDEX_R4;
	public static final int ATTR_INDEX_S;
	public static final int ATTR_INDEX_S0;
	public static final int ATTR_INDEX_S1;
	public static final int ATTR_INDEX_S2;
	public static final int ATTR_INDEX_S3;
	public static final int ATTR_INDEX_S4;
	public static final int ATTR_INDEX_T;
	public static final int ATTR_INDEX_T1;
	public static final int ATTR_INDEX_T3;
	public static final int ATTR_INDEX_T4;
	/**
	 * Twenty ids, offsets 0 to 19.
	 */
	public static final int ATTR_IDS_T0[];
	public static final int ATTR_IDS_T2[];
	public static final int ATTR_INDEX_U;
	public static final int ATTR_INDEX_U0;
	public static final int ATTR_INDEX_U1;
	public static final int ATTR_INDEX_U2;
	public static final int ATTR_INDEX_U3;
	public static final int ATTR_INDEX_U4;
	/**
	 * One id, offset 0 only.
	 */
	public static final int ATTR_IDS_u[];
	/**
	 * Two ids, offsets 0 and 1.
	 */
	public static final int ATTR_IDS_o1[];
	public static final int ATTR_INDEX_V;
	public static final int ATTR_INDEX_V0;
	public static final int ATTR_INDEX_V1;
	public static final int ATTR_INDEX_V2;
	public static final int ATTR_INDEX_V3;
	public static final int ATTR_INDEX_V4;
	/**
	 * Two ids. The first is also the single entry of ATTR_IDS_u1.
	 */
	public static final int ATTR_IDS_r1[];
	public static final int ATTR_INDEX_W;
	public static final int ATTR_INDEX_W0;
	public static final int ATTR_INDEX_W1;
	public static final int ATTR_INDEX_W2;
	public static final int ATTR_INDEX_W3;
	/**
	 * Eighteen ids, offsets 0 to 17.
	 */
	public static final int ATTR_IDS_w[];
	public static final int ATTR_INDEX_W4;
	public static final int ATTR_INDEX_X;
	public static final int ATTR_INDEX_X0;
	public static final int ATTR_INDEX_X1;
	public static final int ATTR_INDEX_X3;
	public static final int ATTR_INDEX_X4;
	public static final int ATTR_IDS_u1[];
	/**
	 * Two ids, offsets 0 and 1.
	 */
	public static final int ATTR_IDS_w1[];
	public static final int ATTR_INDEX_Y;
	public static final int ATTR_INDEX_Y0;
	public static final int ATTR_INDEX_Y1;
	public static final int ATTR_INDEX_Y2;
	public static final int ATTR_INDEX_Y3;
	public static final int ATTR_INDEX_Y4;
	/**
	 * Three ids, offsets 0 to 2.
	 */
	public static final int ATTR_IDS_z1[];
	public static final int ATTR_INDEX_Z;
	public static final int ATTR_INDEX_Z0;
	public static final int ATTR_INDEX_Z1;
	public static final int ATTR_INDEX_Z2;
	public static final int ATTR_INDEX_Z3;
	public static final int ATTR_INDEX_Z4;
	public static final int ATTR_INDEX_a0;
	public static final int ATTR_INDEX_a1;
	public static final int ATTR_INDEX_a2;
	public static final int ATTR_INDEX_a3;
	public static final int ATTR_INDEX_a4;
	public static final int ATTR_INDEX_a5;
	public static final int ATTR_INDEX_b;
	public static final int ATTR_INDEX_b0;
	public static final int ATTR_INDEX_b1;
	public static final int ATTR_INDEX_b2;
	public static final int ATTR_INDEX_b3;
	public static final int ATTR_INDEX_b4;
	public static final int ATTR_INDEX_b5;
	public static final int ATTR_INDEX_c;
	public static final int ATTR_INDEX_c0;
	public static final int ATTR_INDEX_c1;
	public static final int ATTR_INDEX_c2;
	public static final int ATTR_INDEX_c3;
	public static final int ATTR_INDEX_c4;
	public static final int ATTR_INDEX_c5;
	public static final int ATTR_INDEX_d;
	public static final int ATTR_INDEX_d0;
	public static final int ATTR_INDEX_d1;
	public static final int ATTR_INDEX_d2;
	public static final int ATTR_INDEX_d3;
	public static final int ATTR_INDEX_d4;
	public static final int ATTR_INDEX_d5;
	public static final int ATTR_INDEX_e;
	public static final int ATTR_INDEX_e0;
	public static final int ATTR_INDEX_e1;
	/**
	 * Three ids. Its last two also appear in ATTR_IDS_E0, at offsets 4 and 6 there instead of 1
	 * and 2.
	 */
	public static final int ATTR_IDS_e2[];
	public static final int ATTR_INDEX_e3;
	public static final int ATTR_INDEX_e4;
	public static final int ATTR_INDEX_e5;
	public static final int ATTR_INDEX_f;
	public static final int ATTR_INDEX_f0;
	public static final int ATTR_INDEX_f1;
	public static final int ATTR_INDEX_f2;
	public static final int ATTR_INDEX_f3;
	public static final int ATTR_INDEX_f4;
	public static final int ATTR_INDEX_f5;
	public static final int ATTR_INDEX_g;
	public static final int ATTR_INDEX_g0;
	public static final int ATTR_INDEX_g1;
	public static final int ATTR_INDEX_g2;
	public static final int ATTR_INDEX_g3;
	public static final int ATTR_INDEX_g4;
	public static final int ATTR_INDEX_g5;
	public static final int ATTR_INDEX_h;
	public static final int ATTR_INDEX_h0;
	public static final int ATTR_INDEX_h1;
	public static final int ATTR_INDEX_h2;
	public static final int ATTR_INDEX_h3;
	public static final int ATTR_INDEX_h4;
	public static final int ATTR_INDEX_h5;
	public static final int ATTR_INDEX_i;
	public static final int ATTR_INDEX_i0;
	public static final int ATTR_INDEX_i1;
	public static final int ATTR_INDEX_i3;
	public static final int ATTR_INDEX_i5;
	/**
	 * Four ids whose values run consecutively, offsets 0 to 3.
	 */
	public static final int ATTR_IDS_D1[];
	public static final int ATTR_INDEX_j0;
	public static final int ATTR_INDEX_j1;
	public static final int ATTR_INDEX_j2;
	public static final int ATTR_INDEX_j4;
	public static final int ATTR_INDEX_j5;
	/**
	 * Two ids, offsets 0 and 1.
	 */
	public static final int ATTR_IDS_I2[];
	public static final int ATTR_INDEX_k;
	public static final int ATTR_INDEX_k0;
	public static final int ATTR_INDEX_k1;
	public static final int ATTR_INDEX_k2;
	public static final int ATTR_INDEX_k3;
	public static final int ATTR_INDEX_k4;
	public static final int ATTR_INDEX_k5;
	/**
	 * Ten ids, offsets 0 to 9.
	 */
	public static final int ATTR_IDS_i2[];
	public static final int ATTR_INDEX_l;
	public static final int ATTR_INDEX_l0;
	public static final int ATTR_INDEX_l1;
	/**
	 * One id, offset 0 only.
	 */
	public static final int ATTR_IDS_l3[];
	public static final int ATTR_INDEX_l2;
	public static final int ATTR_INDEX_l4;
	public static final int ATTR_INDEX_l5;
	public static final int ATTR_INDEX_m0;
	public static final int ATTR_INDEX_m1;
	public static final int ATTR_INDEX_m2;
	public static final int ATTR_INDEX_m3;
	public static final int ATTR_INDEX_m4;
	public static final int ATTR_INDEX_m5;
	public static final int ATTR_INDEX_n;
	public static final int ATTR_INDEX_n0;
	public static final int ATTR_INDEX_n1;
	/**
	 * Ten ids, offsets 0 to 9.
	 */
	public static final int ATTR_IDS_n3[];
	public static final int ATTR_INDEX_n2;
	public static final int ATTR_INDEX_n4;
	public static final int ATTR_INDEX_n5;
	public static final int ATTR_INDEX_o;
	public static final int ATTR_INDEX_o0;
	public static final int ATTR_INDEX_o2;
	public static final int ATTR_INDEX_o3;
	public static final int ATTR_INDEX_o4;
	public static final int ATTR_INDEX_o5;
	public static final int ATTR_INDEX_p;
	public static final int ATTR_INDEX_p0;
	public static final int ATTR_INDEX_p1;
	public static final int ATTR_INDEX_p2;
	public static final int ATTR_INDEX_p3;
	public static final int ATTR_INDEX_p4;
	public static final int ATTR_INDEX_p5;
	public static final int ATTR_INDEX_q;
	public static final int ATTR_INDEX_q0;
	public static final int ATTR_INDEX_q1;
	public static final int ATTR_INDEX_q2;
	public static final int ATTR_INDEX_q3;
	public static final int ATTR_INDEX_q4;
	public static final int ATTR_INDEX_q5;
	public static final int ATTR_INDEX_r;
	public static final int ATTR_INDEX_r0;
	public static final int ATTR_INDEX_r3;
	public static final int ATTR_INDEX_r4;
	public static final int ATTR_INDEX_r5;
	/**
	 * Ten ids, offsets 0 to 9.
	 */
	public static final int ATTR_IDS_r2[];
	public static final int ATTR_INDEX_s;
	public static final int ATTR_INDEX_s0;
	public static final int ATTR_INDEX_s1;
	public static final int ATTR_INDEX_s2;
	public static final int ATTR_INDEX_s3;
	public static final int ATTR_INDEX_s4;
	public static final int ATTR_INDEX_s5;
	public static final int ATTR_INDEX_t;
	public static final int ATTR_INDEX_t0;
	public static final int ATTR_INDEX_t1;
	public static final int ATTR_INDEX_t2;
	public static final int ATTR_INDEX_t3;
	public static final int ATTR_INDEX_t4;
	public static final int ATTR_INDEX_t5;
	public static final int ATTR_INDEX_u0;
	public static final int ATTR_INDEX_u2;
	public static final int ATTR_INDEX_u3;
	public static final int ATTR_INDEX_u4;
	public static final int ATTR_INDEX_u5;
	public static final int ATTR_INDEX_v;
	public static final int ATTR_INDEX_v0;
	public static final int ATTR_INDEX_v1;
	public static final int ATTR_INDEX_v2;
	public static final int ATTR_INDEX_v3;
	public static final int ATTR_INDEX_v4;
	public static final int ATTR_INDEX_v5;
	public static final int ATTR_INDEX_w0;
	public static final int ATTR_INDEX_w2;
	public static final int ATTR_INDEX_w3;
	public static final int ATTR_INDEX_w5;
	public static final int ATTR_INDEX_x;
	public static final int ATTR_INDEX_x0;
	public static final int ATTR_INDEX_x1;
	public static final int ATTR_INDEX_x2;
	public static final int ATTR_INDEX_x3;
	public static final int ATTR_INDEX_x4;
	public static final int ATTR_INDEX_x5;
	public static final int ATTR_INDEX_y;
	public static final int ATTR_INDEX_y0;
	public static final int ATTR_INDEX_y1;
	public static final int ATTR_INDEX_y2;
	public static final int ATTR_INDEX_y5;
	/**
	 * Two ids, offsets 0 and 1.
	 */
	public static final int ATTR_IDS_C2[];
	/**
	 * Holds the same two ids as ATTR_IDS_C2, in the same order.
	 */
	public static final int ATTR_IDS_F2[];
	public static final int ATTR_INDEX_z;
	public static final int ATTR_INDEX_z0;
	public static final int ATTR_INDEX_z2;
	public static final int ATTR_INDEX_z3;
	public static final int ATTR_INDEX_z4;
	public static final int ATTR_INDEX_z5;
	/**
	 * Eleven ids, offsets 0 to 10.
	 */
	public static final int ATTR_IDS_X2[];
	/**
	 * One id, offset 0 only.
	 */
	public static final int ATTR_IDS_j3[];
	/**
	 * Eight ids, offsets 0 to 7.
	 */
	public static final int ATTR_IDS_y3[];
	/**
	 * Twenty-six ids, offsets 0 to 25.
	 */
	public static final int ATTR_IDS_H3[];
	/**
	 * Sixteen ids, offsets 0 to 15.
	 */
	public static final int ATTR_IDS_i4[];
	/**
	 * One id, offset 0 only.
	 */
	public static final int ATTR_IDS_w4[];
	/**
	 * Sixty-five ids, offsets 0 to 64. This is the longest array here and the only one with room
	 * for offsets above 41.
	 */
	public static final int ATTR_IDS_y4[];
	/**
	 * Three ids, offsets 0 to 2.
	 */
	public static final int ATTR_IDS_K5[];
	
	/**
	 * Every field above is a blank final, so the language requires this block to assign each one
	 * exactly once. Removing an assignment or adding a second one is a compile error. Because the
	 * values are not given in the declarations, the fields are not compile-time constants. They
	 * cannot serve as switch case labels, and other classes read them at run time instead of
	 * having the numbers inlined. The block runs once, when the class is initialized, which the
	 * JVM performs under a lock so all threads see the finished values.
	 */
	static 
	{
		// Each assignment is a plain literal and none reads another field, so the statement order
		// has no effect on the result. The a5 through z5 fields, then A5 through J5, take
		// consecutive values from 27 to 64, skipping 55 and 56.
		ATTR_INDEX_a0 = 11;
		ATTR_INDEX_a1 = 6;
		ATTR_INDEX_a2 = 15;
		ATTR_INDEX_a3 = 2;
		ATTR_INDEX_a4 = 18;
		ATTR_INDEX_a5 = 27;
		// ATTR_INDEX_A through ATTR_INDEX_N form a run from 3 to 16 in steps of one, one letter
		// per group below.
		ATTR_INDEX_A = 3;
		// A0 continues the a0 to z0 run, which covers 11 to 36, with 37. B0 then jumps to 39, and
		// D0 ends at 41, the last valid offset of ATTR_IDS_O. Every other array except ATTR_IDS_y4
		// is too short for it.
		ATTR_INDEX_A0 = 37;
		ATTR_INDEX_A1 = 0;
		ATTR_INDEX_A2 = 8;
		ATTR_INDEX_A3 = 1;
		// A3 and A4 both hold 1, and the pairs B3/B4 through G3/G4 repeat this with 2 to 7. Two
		// index fields with equal values cannot be assumed to name the same id, since each counts
		// within its own array.
		ATTR_INDEX_A4 = 1;
		// 53 is past the last offset of every array here except ATTR_IDS_y4, whose last offset is
		// 64.
		ATTR_INDEX_A5 = 53;
		ATTR_INDEX_b = 0;
		ATTR_INDEX_b0 = 12;
		ATTR_INDEX_b1 = 7;
		ATTR_INDEX_b2 = 16;
		ATTR_INDEX_b3 = 3;
		ATTR_INDEX_b4 = 19;
		ATTR_INDEX_b5 = 28;
		ATTR_INDEX_B = 4;
		ATTR_INDEX_B0 = 39;
		ATTR_INDEX_B1 = 1;
		ATTR_INDEX_B2 = 9;
		ATTR_INDEX_B3 = 2;
		ATTR_INDEX_B4 = 2;
		ATTR_INDEX_B5 = 54;
		ATTR_INDEX_c = 1;
		ATTR_INDEX_c0 = 13;
		ATTR_INDEX_c1 = 8;
		ATTR_INDEX_c2 = 19;
		ATTR_INDEX_c3 = 4;
		ATTR_INDEX_c4 = 20;
		ATTR_INDEX_c5 = 29;
		ATTR_INDEX_C = 5;
		ATTR_INDEX_C0 = 40;
		ATTR_INDEX_C1 = 2;
		ATTR_INDEX_C3 = 3;
		ATTR_INDEX_C4 = 3;
		// C5 is 57 where the run from A5 would give 55, so offsets 55 and 56 of the longest array
		// have no index field here.
		ATTR_INDEX_C5 = 57;
		ATTR_INDEX_d = 2;
		ATTR_INDEX_d0 = 14;
		ATTR_INDEX_d1 = 9;
		ATTR_INDEX_d2 = 20;
		ATTR_INDEX_d3 = 5;
		ATTR_INDEX_d4 = 21;
		ATTR_INDEX_d5 = 30;
		ATTR_INDEX_D = 6;
		ATTR_INDEX_D0 = 41;
		ATTR_INDEX_D2 = 0;
		ATTR_INDEX_D3 = 4;
		ATTR_INDEX_D4 = 4;
		ATTR_INDEX_D5 = 58;
		ATTR_INDEX_e = 3;
		ATTR_INDEX_e0 = 15;
		ATTR_INDEX_e1 = 10;
		ATTR_INDEX_e3 = 6;
		ATTR_INDEX_e4 = 22;
		ATTR_INDEX_e5 = 31;
		ATTR_INDEX_E = 7;
		ATTR_INDEX_E1 = 0;
		ATTR_INDEX_E2 = 1;
		ATTR_INDEX_E3 = 5;
		ATTR_INDEX_E4 = 5;
		ATTR_INDEX_E5 = 59;
		ATTR_INDEX_f = 4;
		ATTR_INDEX_f0 = 16;
		ATTR_INDEX_f1 = 11;
		ATTR_INDEX_f2 = 0;
		ATTR_INDEX_f3 = 7;
		ATTR_INDEX_f4 = 23;
		ATTR_INDEX_f5 = 32;
		ATTR_INDEX_F = 8;
		ATTR_INDEX_F0 = 0;
		ATTR_INDEX_F1 = 1;
		ATTR_INDEX_F3 = 6;
		ATTR_INDEX_F4 = 6;
		ATTR_INDEX_F5 = 60;
		ATTR_INDEX_g = 5;
		ATTR_INDEX_g0 = 17;
		ATTR_INDEX_g1 = 12;
		ATTR_INDEX_g2 = 1;
		ATTR_INDEX_g3 = 8;
		ATTR_INDEX_g4 = 24;
		ATTR_INDEX_g5 = 33;
		ATTR_INDEX_G = 9;
		ATTR_INDEX_G0 = 1;
		ATTR_INDEX_G1 = 2;
		ATTR_INDEX_G2 = 0;
		ATTR_INDEX_G3 = 7;
		ATTR_INDEX_G4 = 7;
		ATTR_INDEX_G5 = 61;
		ATTR_INDEX_h = 6;
		ATTR_INDEX_h0 = 18;
		ATTR_INDEX_h1 = 13;
		ATTR_INDEX_h2 = 2;
		ATTR_INDEX_h3 = 9;
		ATTR_INDEX_h4 = 25;
		ATTR_INDEX_h5 = 34;
		ATTR_INDEX_H = 10;
		ATTR_INDEX_H0 = 2;
		ATTR_INDEX_H1 = 3;
		ATTR_INDEX_H2 = 1;
		ATTR_INDEX_H4 = 8;
		ATTR_INDEX_H5 = 62;
		ATTR_INDEX_i = 7;
		ATTR_INDEX_i0 = 19;
		ATTR_INDEX_i1 = 14;
		ATTR_INDEX_i3 = 10;
		ATTR_INDEX_i5 = 35;
		ATTR_INDEX_I = 11;
		ATTR_INDEX_I0 = 3;
		ATTR_INDEX_I3 = 0;
		ATTR_INDEX_I4 = 9;
		ATTR_INDEX_I5 = 63;
		ATTR_INDEX_j0 = 20;
		ATTR_INDEX_j1 = 15;
		ATTR_INDEX_j2 = 1;
		ATTR_INDEX_j4 = 0;
		ATTR_INDEX_j5 = 36;
		ATTR_INDEX_J = 12;
		ATTR_INDEX_J0 = 4;
		ATTR_INDEX_J1 = 0;
		ATTR_INDEX_J2 = 0;
		ATTR_INDEX_J3 = 1;
		ATTR_INDEX_J4 = 10;
		ATTR_INDEX_J5 = 64;
		ATTR_INDEX_k = 0;
		ATTR_INDEX_k0 = 21;
		ATTR_INDEX_k1 = 16;
		ATTR_INDEX_k2 = 2;
		ATTR_INDEX_k3 = 0;
		ATTR_INDEX_k4 = 1;
		ATTR_INDEX_k5 = 37;
		ATTR_INDEX_K = 13;
		ATTR_INDEX_K0 = 5;
		ATTR_INDEX_K2 = 1;
		ATTR_INDEX_K3 = 2;
		ATTR_INDEX_K4 = 11;
		ATTR_INDEX_l = 1;
		ATTR_INDEX_l0 = 22;
		ATTR_INDEX_l1 = 17;
		ATTR_INDEX_l2 = 3;
		ATTR_INDEX_l4 = 2;
		ATTR_INDEX_l5 = 38;
		ATTR_INDEX_L = 14;
		ATTR_INDEX_L0 = 6;
		ATTR_INDEX_L1 = 0;
		ATTR_INDEX_L3 = 3;
		ATTR_INDEX_L4 = 12;
		ATTR_INDEX_L5 = 0;
		ATTR_INDEX_m0 = 23;
		ATTR_INDEX_m1 = 18;
		ATTR_INDEX_m2 = 4;
		ATTR_INDEX_m3 = 0;
		ATTR_INDEX_m4 = 3;
		ATTR_INDEX_m5 = 39;
		ATTR_INDEX_M = 15;
		ATTR_INDEX_M1 = 1;
		ATTR_INDEX_M2 = 0;
		ATTR_INDEX_M3 = 4;
		ATTR_INDEX_M4 = 13;
		ATTR_INDEX_M5 = 1;
		ATTR_INDEX_n = 0;
		ATTR_INDEX_n0 = 24;
		ATTR_INDEX_n1 = 19;
		ATTR_INDEX_n2 = 6;
		ATTR_INDEX_n4 = 4;
		ATTR_INDEX_n5 = 40;
		ATTR_INDEX_N = 16;
		ATTR_INDEX_N0 = 0;
		ATTR_INDEX_N1 = 2;
		ATTR_INDEX_N2 = 1;
		ATTR_INDEX_N3 = 5;
		ATTR_INDEX_N4 = 14;
		ATTR_INDEX_N5 = 2;
		ATTR_INDEX_o = 1;
		ATTR_INDEX_o0 = 25;
		ATTR_INDEX_o2 = 7;
		ATTR_INDEX_o3 = 0;
		ATTR_INDEX_o4 = 5;
		ATTR_INDEX_o5 = 41;
		ATTR_INDEX_O0 = 1;
		ATTR_INDEX_O1 = 3;
		ATTR_INDEX_O2 = 2;
		ATTR_INDEX_O3 = 6;
		ATTR_INDEX_O4 = 15;
		ATTR_INDEX_p = 2;
		ATTR_INDEX_p0 = 26;
		ATTR_INDEX_p1 = 0;
		ATTR_INDEX_p2 = 8;
		ATTR_INDEX_p3 = 1;
		ATTR_INDEX_p4 = 6;
		ATTR_INDEX_p5 = 42;
		// ATTR_INDEX_P through ATTR_INDEX_Z form a second run that restarts at 0 and climbs to 10.
		ATTR_INDEX_P = 0;
		ATTR_INDEX_P1 = 4;
		ATTR_INDEX_P3 = 7;
		ATTR_INDEX_P4 = 16;
		ATTR_INDEX_q = 3;
		ATTR_INDEX_q0 = 27;
		ATTR_INDEX_q1 = 1;
		ATTR_INDEX_q2 = 9;
		ATTR_INDEX_q3 = 2;
		ATTR_INDEX_q4 = 7;
		ATTR_INDEX_q5 = 43;
		ATTR_INDEX_Q = 1;
		ATTR_INDEX_Q0 = 0;
		ATTR_INDEX_Q1 = 5;
		ATTR_INDEX_Q2 = 0;
		ATTR_INDEX_Q3 = 8;
		ATTR_INDEX_Q4 = 17;
		ATTR_INDEX_r = 4;
		ATTR_INDEX_r0 = 28;
		ATTR_INDEX_r3 = 3;
		ATTR_INDEX_r4 = 8;
		ATTR_INDEX_r5 = 44;
		ATTR_INDEX_R = 2;
		ATTR_INDEX_R0 = 1;
		ATTR_INDEX_R1 = 6;
		ATTR_INDEX_R2 = 1;
		ATTR_INDEX_R3 = 9;
		ATTR_INDEX_R4 = 18;
		ATTR_INDEX_s = 5;
		ATTR_INDEX_s0 = 29;
		ATTR_INDEX_s1 = 0;
		ATTR_INDEX_s2 = 0;
		ATTR_INDEX_s3 = 4;
		ATTR_INDEX_s4 = 9;
		ATTR_INDEX_s5 = 45;
		ATTR_INDEX_S = 3;
		ATTR_INDEX_S0 = 2;
		ATTR_INDEX_S1 = 7;
		ATTR_INDEX_S2 = 2;
		ATTR_INDEX_S3 = 10;
		ATTR_INDEX_S4 = 19;
		ATTR_INDEX_t = 6;
		ATTR_INDEX_t0 = 30;
		ATTR_INDEX_t1 = 1;
		ATTR_INDEX_t2 = 1;
		ATTR_INDEX_t3 = 5;
		ATTR_INDEX_t4 = 10;
		ATTR_INDEX_t5 = 46;
		ATTR_INDEX_T = 4;
		ATTR_INDEX_T1 = 8;
		ATTR_INDEX_T3 = 11;
		ATTR_INDEX_T4 = 20;
		ATTR_INDEX_u0 = 31;
		ATTR_INDEX_u2 = 2;
		ATTR_INDEX_u3 = 6;
		ATTR_INDEX_u4 = 12;
		ATTR_INDEX_u5 = 47;
		ATTR_INDEX_U = 5;
		ATTR_INDEX_U0 = 0;
		ATTR_INDEX_U1 = 9;
		ATTR_INDEX_U2 = 0;
		ATTR_INDEX_U3 = 12;
		ATTR_INDEX_U4 = 21;
		ATTR_INDEX_v = 0;
		ATTR_INDEX_v0 = 32;
		ATTR_INDEX_v1 = 0;
		ATTR_INDEX_v2 = 3;
		ATTR_INDEX_v3 = 7;
		ATTR_INDEX_v4 = 14;
		ATTR_INDEX_v5 = 48;
		ATTR_INDEX_V = 6;
		ATTR_INDEX_V0 = 1;
		ATTR_INDEX_V1 = 10;
		ATTR_INDEX_V2 = 1;
		ATTR_INDEX_V3 = 13;
		ATTR_INDEX_V4 = 22;
		ATTR_INDEX_w0 = 33;
		ATTR_INDEX_w2 = 4;
		ATTR_INDEX_w3 = 8;
		ATTR_INDEX_w5 = 49;
		ATTR_INDEX_x = 0;
		ATTR_INDEX_x0 = 34;
		ATTR_INDEX_x1 = 0;
		ATTR_INDEX_x2 = 5;
		ATTR_INDEX_x3 = 9;
		// x4 and z4 are both 0, the first offset, which is valid for every array here since none
		// is empty.
		ATTR_INDEX_x4 = 0;
		ATTR_INDEX_x5 = 50;
		ATTR_INDEX_W = 7;
		ATTR_INDEX_W0 = 2;
		ATTR_INDEX_W1 = 11;
		ATTR_INDEX_W2 = 2;
		ATTR_INDEX_W3 = 14;
		ATTR_INDEX_W4 = 23;
		ATTR_INDEX_X = 8;
		ATTR_INDEX_X0 = 3;
		ATTR_INDEX_X1 = 12;
		ATTR_INDEX_X3 = 15;
		ATTR_INDEX_X4 = 24;
		ATTR_INDEX_y = 1;
		ATTR_INDEX_y0 = 35;
		ATTR_INDEX_y1 = 1;
		ATTR_INDEX_y2 = 6;
		ATTR_INDEX_y5 = 51;
		ATTR_INDEX_z = 2;
		ATTR_INDEX_z0 = 36;
		ATTR_INDEX_z2 = 7;
		ATTR_INDEX_z3 = 0;
		ATTR_INDEX_z4 = 0;
		ATTR_INDEX_z5 = 52;
		ATTR_INDEX_Y = 9;
		ATTR_INDEX_Y0 = 4;
		ATTR_INDEX_Y1 = 13;
		ATTR_INDEX_Y2 = 0;
		ATTR_INDEX_Y3 = 16;
		ATTR_INDEX_Y4 = 25;
		ATTR_INDEX_Z = 10;
		ATTR_INDEX_Z0 = 5;
		ATTR_INDEX_Z1 = 14;
		ATTR_INDEX_Z2 = 1;
		ATTR_INDEX_Z3 = 17;
		ATTR_INDEX_Z4 = 26;
		// Each array literal creates a new array during class initialization. Its length is fixed
		// by the number of listed values, and every index used with it must stay below that
		// length.
		ATTR_IDS_a = (new int[] {
			0x10100d4, 0x101048f, 0x1010540, 0x7f040156, 0x7f04016e, 0x7f040249, 0x7f04024a, 0x7f040386
		});
		ATTR_IDS_j = (new int[] {
			0x7f040247, 0x7f040248
		});
		ATTR_IDS_m = (new int[] {
			0x7f040040, 0x7f04004b, 0x7f04004d, 0x7f0401cb, 0x7f040292, 0x7f0402f7, 0x7f040422
		});
		ATTR_IDS_u = (new int[] {
			0x7f0401ec
		});
		ATTR_IDS_w = (new int[] {
			0x101011f, 0x1010440, 0x7f040048, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 
			0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f0401af, 0x7f040307, 0x7f040309, 0x7f04030a, 0x7f04030d, 
			0x7f040355, 0x7f040358
		});
		// Counting in rows of eight gives 40 ids on the first five lines plus two on the last, so
		// offsets run 0 to 41.
		ATTR_IDS_O = (new int[] {
			0x1010034, 0x1010095, 0x1010098, 0x10100ab, 0x101011f, 0x101014f, 0x10101e5, 0x7f0400a2, 
			0x7f0400a3, 0x7f0400a6, 0x7f0400a7, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400ad, 0x7f0400ae, 
			0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 
			0x7f0400bc, 0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f0400cb, 
			0x7f040165, 0x7f0401c1, 0x7f0401ce, 0x7f0401d2, 0x7f040341, 0x7f040355, 0x7f040358, 0x7f040362, 
			0x7f0403d5, 0x7f0403db
		});
		ATTR_IDS_E0 = (new int[] {
			0x7f0400a1, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f040351, 0x7f04036a, 0x7f04036b
		});
		ATTR_IDS_M0 = (new int[] {
			0x7f0400c1, 0x7f0400c4
		});
		ATTR_IDS_P0 = (new int[] {
			0x7f0400c2, 0x7f040289, 0x7f040352
		});
		ATTR_IDS_T0 = (new int[] {
			0x7f0400d0, 0x7f0400d1, 0x7f040105, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174, 
			0x7f040175, 0x7f040176, 0x7f040179, 0x7f0401a9, 0x7f040295, 0x7f040346, 0x7f040348, 0x7f040387, 
			0x7f0403f0, 0x7f0403f3, 0x7f0403f4, 0x7f0403ff
		});
		ATTR_IDS_o1 = (new int[] {
			0x7f04020f, 0x7f040210
		});
		ATTR_IDS_r1 = (new int[] {
			0x7f040052, 0x7f040053
		});
		ATTR_IDS_u1 = (new int[] {
			0x7f040052
		});
		ATTR_IDS_w1 = (new int[] {
			0x7f0401fa, 0x7f04024d
		});
		ATTR_IDS_z1 = (new int[] {
			0x1010109, 0x1010200, 0x7f0401aa
		});
		ATTR_IDS_D1 = (new int[] {
			0x7f040041, 0x7f040042, 0x7f040043, 0x7f040044
		});
		ATTR_IDS_I1 = (new int[] {
			0x1010220
		});
		ATTR_IDS_K1 = (new int[] {
			0x10100d4, 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x10101e5, 0x7f040048, 0x7f040049, 
			0x7f04010e, 0x7f040156, 0x7f0401cd, 0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 0x7f0401d3, 0x7f0401d4, 
			0x7f040341, 0x7f040355, 0x7f040358, 0x7f040388, 0x7f040389
		});
		ATTR_IDS_e2 = (new int[] {
			0x7f0400a0, 0x7f040351, 0x7f04036b
		});
		ATTR_IDS_i2 = (new int[] {
			0x101020d, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f04012f, 0x7f0402f6, 0x7f040336, 0x7f040437, 
			0x7f040438, 0x7f040439
		});
		ATTR_IDS_r2 = (new int[] {
			0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f0401ea, 0x7f0401f3, 0x7f0401f4, 0x7f0401fb, 
			0x7f0401fc, 0x7f040200
		});
		ATTR_IDS_C2 = (new int[] {
			0x7f04008e, 0x7f04041f
		});
		// Built from its own literal, so this is a separate array from ATTR_IDS_C2. C2 == F2 is
		// false while Arrays.equals on them is true, and writing into one array's elements leaves
		// the other unchanged.
		ATTR_IDS_F2 = (new int[] {
			0x7f04008e, 0x7f04041f
		});
		ATTR_IDS_I2 = (new int[] {
			0x7f040355, 0x7f040358
		});
		ATTR_IDS_L2 = (new int[] {
			0x10104b6, 0x101057f, 0x7f04024c
		});
		ATTR_IDS_P2 = (new int[] {
			0x1010034, 0x101057f, 0x7f04024c
		});
		ATTR_IDS_T2 = (new int[] {
			0x7f0402f0, 0x7f04038d, 0x7f0403f1
		});
		ATTR_IDS_X2 = (new int[] {
			0x7f040048, 0x7f040156, 0x7f0401e9, 0x7f0401ee, 0x7f0401ef, 0x7f0401f2, 0x7f0401fe, 0x7f0401ff, 
			0x7f040200, 0x7f040206, 0x7f0402aa
		});
		ATTR_IDS_j3 = (new int[] {
			0x7f040289
		});
		ATTR_IDS_l3 = (new int[] {
			0x7f040059
		});
		ATTR_IDS_n3 = (new int[] {
			0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010c, 0x7f04010d, 0x7f04010f, 0x7f040110, 0x7f040111, 
			0x7f040112, 0x7f040113
		});
		ATTR_IDS_y3 = (new int[] {
			0x101011f, 0x7f040024, 0x7f040030, 0x7f040045, 0x7f040048, 0x7f040049, 0x7f040156, 0x7f040290
		});
		ATTR_IDS_H3 = (new int[] {
			0x7f04039a, 0x7f04039c, 0x7f04039d, 0x7f04039e, 0x7f04039f, 0x7f0403a0, 0x7f0403a1, 0x7f0403a2, 
			0x7f0403a3, 0x7f0403a4, 0x7f0403a5, 0x7f0403a6, 0x7f0403a7, 0x7f0403a8, 0x7f0403a9, 0x7f0403aa, 
			0x7f0403ab, 0x7f0403ac, 0x7f0403ad, 0x7f0403ae, 0x7f0403af, 0x7f0403b0, 0x7f0403b1, 0x7f0403b4, 
			0x7f0403b5, 0x7f0403b6
		});
		ATTR_IDS_i4 = (new int[] {
			0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 
			0x1010163, 0x1010164, 0x10103ac, 0x1010585, 0x7f04019e, 0x7f0401a7, 0x7f0403bb, 0x7f0403d8
		});
		ATTR_IDS_w4 = (new int[] {
			0x7f0403d6
		});
		// Eight full lines of eight ids plus one more give 65 entries. Offset 64 is the single
		// value on the last line, and ATTR_INDEX_J5, the largest index in this class, is exactly
		// 64.
		ATTR_IDS_y4 = (new int[] {
			0x101000e, 0x101009a, 0x101011f, 0x101013f, 0x1010150, 0x7f040068, 0x7f040069, 0x7f04006a, 
			0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072, 
			0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f040119, 0x7f04011a, 0x7f04015b, 0x7f04015d, 
			0x7f04015e, 0x7f04015f, 0x7f040161, 0x7f040162, 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169, 
			0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016f, 0x7f0401bc, 0x7f0401bd, 0x7f0401be, 0x7f0401bf, 
			0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8, 0x7f040312, 0x7f040313, 0x7f040314, 0x7f040315, 
			0x7f040316, 0x7f04031f, 0x7f040320, 0x7f040321, 0x7f040327, 0x7f040328, 0x7f040329, 0x7f040355, 
			0x7f040358, 0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d, 0x7f04037e, 0x7f040391, 0x7f040392, 
			0x7f040393
		});
		// Three ids. Its first value is also the first entry of ATTR_IDS_P2 and of ATTR_IDS_O, at
		// offset 0 in each.
		ATTR_IDS_K5 = (new int[] {
			0x1010034, 0x7f040163, 0x7f040164
		});
	}
}
